/*
 * Pins the behaviour of StringHelper's small helpers under Robolectric: string building with and
 * without a caller's builder, arithmetic, filling a map, logging (read back through ShadowLog) and
 * reading a Binder interface from a Parcel.
 */
package app.util.text;

import static org.junit.Assert.*;

import android.net.Uri;
import android.os.Parcel;
import android.util.Log;
import android.util.Xml;

import java.io.StringReader;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.xmlpull.v1.XmlPullParser;

import sdk.vendor.mobile.services.wrap.ContextWrapper;

@RunWith(RobolectricTestRunner.class)
public class StringHelperTest {
    @Test
    public void textAndNumbers() throws Exception {
        assertEquals("a1b2", StringHelper.buildStringPattern(16, "a", 1, "b", 2));
        assertEquals("x3", StringHelper.buildIntStringInt(16, "x", 3));
        assertEquals("null5", StringHelper.concatStringInt(null, 5));
        assertEquals("u:file:///a null", StringHelper.concatStringUri("u:", Uri.parse("file:///a")) + " " + StringHelper.concatStringUri("", null));
        assertEquals(10f, StringHelper.linearTransform(5, 2, 3, 1), 0);
        // sumFour wraps like plain int addition: MAX_VALUE + 1 + 0 + 0 gives MIN_VALUE.
        assertEquals(Integer.MIN_VALUE, StringHelper.sumFour(Integer.MAX_VALUE, 1, 0, 0));
        // Builder variants append after the caller's contents and leave the builder changed.
        StringBuilder b = new StringBuilder("p:");
        assertEquals("p:String<String>", StringHelper.buildClassStringPair(String.class, b, "<", ">"));
        assertEquals("p:String<String>", b.toString());
        StringHelper.writeFourStrings(b, "1", "2", "3", "4");
        assertEquals("p:String<String>1234", b.toString());
        assertEquals("ab!", StringHelper.newStringBuilder("a").append("b!").toString());
        XmlPullParser p = Xml.newPullParser();
        p.setInput(new StringReader("<a/>"));
        p.next();
        b = new StringBuilder(">");
        // The position description is taken after next() has moved the parser onto the <a/> tag;
        // the helper appends it and the suffix after the builder's existing ">".
        assertEquals(">" + p.getPositionDescription() + "!", StringHelper.buildParserPositionString(p, b, "!"));
        HashMap<String, Integer> m = new HashMap<>();
        // k is put twice and the later put wins, so k maps to 4 and the map holds only three keys.
        StringHelper.putFourEntries(1, m, "k", 2, "j", 3, "i", 4, "k");
        assertEquals(Integer.valueOf(4), m.get("k"));
        assertEquals(3, m.size());
    }

    @Test
    public void logsAndBinders() {
        StringHelper.logWarning("n=", 7, "TAG7");
        StringHelper.logInfo("i=", 8, "TAG8");
        assertEquals("n=7", ShadowLog.getLogsForTag("TAG7").get(0).msg);
        assertEquals(Log.INFO, ShadowLog.getLogsForTag("TAG8").get(0).type);
        ContextWrapper<String> w = new ContextWrapper<>("x");
        Parcel parcel = Parcel.obtain();
        // Writing the wrapper as a strong binder and rewinding to 0 lets readInterfaceFromParcel
        // read it back; in one process the same object returns, checked by identity.
        parcel.writeStrongBinder(w);
        parcel.setDataPosition(0);
        assertSame(w, StringHelper.readInterfaceFromParcel(parcel));
        // createRemoteException also logs its message under the tag Ads, which the next line
        // reads.
        assertNotNull(StringHelper.createRemoteException("boom", null));
        assertEquals("boom", ShadowLog.getLogsForTag("Ads").get(0).msg);
    }
}
