/*
 * Gathers static one-line helpers that concatenate strings, numbers and objects, fill a map, log,
 * read a binder from a Parcel and build a RemoteException. Methods that take a StringBuilder
 * append to the caller's builder and return its whole contents, so earlier text in it is kept and
 * repeated calls accumulate.
 */
package app.util.text;

import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.support.log.HMSLog;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class StringHelper {

    // Helper for combining numbers and strings into a builder of the given capacity
    public static String buildStringPattern(int capacity, String str1, int num2, String str2, int num3) {
        // The int only sets the builder's starting capacity and is not appended: (16, "x", 1, "y",
        // 2) gives x1y2.
        return new StringBuilder(capacity).append(str1).append(num2).append(str2).append(num3).toString();
    }

    public static String buildViewTypeCaption(RecyclerView recyclerView, StringBuilder builder) {
        // Appends whatever recyclerView.A() returns after any text the builder already holds.
        builder.append(recyclerView.A());
        return builder.toString();
    }

    // Helper for class-based string building
    public static String buildClassStringPair(Class<?> cls, StringBuilder builder, String prefix, String suffix) {
        // The simple name appears twice: for a class Foo with prefix " vs " and suffix "!" the
        // appended text is Foo vs Foo!
        builder.append(cls.getSimpleName())
               .append(prefix)
               .append(cls.getSimpleName())
               .append(suffix);
        return builder.toString();
    }

    // Helper for string and primitive combinations
    public static String concatStringInt(String str, int value) {
        // Java concatenation turns a null str into the text null, so (null, 5) gives null5.
        return str + value;
    }

    public static String concatStringLong(String str, long value) {
        return str + value;
    }

    // Helper for transformation logic
    public static float linearTransform(float value, float origin, float scale, float offset) {
        // Shifts by origin, scales, then offsets: (5, 1, 2, 3) gives (5 - 1) * 2 + 3 = 11.
        return (value - origin) * scale + offset;
    }

    public static int sumFour(int a, int b, int c, int d) {
        // Plain int addition, so a sum past Integer.MAX_VALUE wraps to a negative value without
        // error.
        return a + b + c + d;
    }

    public static String concatStringLongString(String str1, long num, String str2) {
        return str1 + num + str2;
    }

    // Helper for URI and string combinations
    public static String concatStringUri(String str, Uri uri) {
        return str + uri;
    }

    public static String concatStringFragmentString(String str1, Fragment fragment, String str2) {
        return str1 + fragment + str2;
    }

    // Helper for direct string concatenations
    public static String concatTwoStrings(String str1, String str2) {
        return str1 + str2;
    }

    public static String concatThreeStrings(String str1, String str2, String str3) {
        return str1 + str2 + str3;
    }

    public static String concatStringType(String str, Type type) {
        return str + type;
    }

    // Helper for StringBuilder operations
    public static String buildIntStringPattern(StringBuilder builder, int num, String str) {
        builder.append(num).append(str);
        return builder.toString();
    }

    public static String buildTwoStringPattern(StringBuilder builder, String str1, String str2) {
        builder.append(str1).append(str2);
        return builder.toString();
    }

    public static String buildThreeStringPattern(StringBuilder builder, String str1, String str2, String str3) {
        builder.append(str1).append(str2).append(str3);
        return builder.toString();
    }

    public static String buildFourStringPattern(StringBuilder builder, String str1, String str2, String str3, String str4) {
        builder.append(str1).append(str2).append(str3).append(str4);
        return builder.toString();
    }

    // Helper for RemoteException handling
    public static RemoteException createRemoteException(String message, Throwable cause) {
        // message and cause go only to G2; the returned RemoteException carries neither of them.
        d.f.b.b.a.x.a_2.G2(message, cause);
        return new RemoteException();
    }

    // Helper for XML parsing string operations
    public static String buildParserPositionString(XmlPullParser parser, StringBuilder builder, String str) {
        builder.append(parser.getPositionDescription()).append(str);
        return builder.toString();
    }

    // Initialize StringBuilder with common patterns
    public static StringBuilder newStringBuilder(String initial) {
        // A null initial is appended as the text null.
        return new StringBuilder().append(initial);
    }

    public static StringBuilder newStringBuilderWithInt(String prefix, int num, String suffix) {
        return new StringBuilder().append(prefix).append(num).append(suffix);
    }

    public static StringBuilder newStringBuilderTwo(String str1, String str2) {
        return new StringBuilder().append(str1).append(str2);
    }

    public static StringBuilder newStringBuilderThree(String str1, String str2, String str3) {
        return new StringBuilder().append(str1).append(str2).append(str3);
    }

    // Helper for map operations
    public static void putFourEntries(int val1, HashMap map,
                                    String key1, int val2, String key2, int val3, String key3, int val4, String key4) {
        // Values are boxed to Integer and the puts run in order, so a repeated key keeps the later
        // value: key1 equal to key3 ends with val3.
        map.put(key1, val1);
        map.put(key2, val2);
        map.put(key3, val3);
        map.put(key4, val4);
    }

    // Logging helpers
    public static void logWarning(String message, int number, String tag) {
        Log.w(tag, message + number);
    }

    public static void logInfo(String message, int number, String tag) {
        // Same shape as logWarning, but written through HMSLog.i instead of Log.w.
        HMSLog.i(tag, message + number);
    }

    public static void logWarningText(String message, String text, String tag) {
        Log.w(tag, message + text);
    }

    public static void logFragmentDebug(StringBuilder builder, Fragment fragment, String tag) {
        // Mutates the caller's builder by appending the fragment's string form before logging its
        // whole contents.
        builder.append(fragment);
        Log.d(tag, builder.toString());
    }

    // IBinder helpers
    public static d.f.b.b.c.a_2 readInterfaceFromParcel(Parcel parcel) {
        android.os.IBinder binder = parcel.readStrongBinder();
        d.f.b.b.c.a_2 iface = d.f.b.b.c.a_2.a_3.J0(binder);
        // The Parcel is recycled after reading, so the caller must not touch it afterwards.
        parcel.recycle();
        return iface;
    }

    public static void writeFourStrings(StringBuilder builder, String s1, String s2, String s3, String s4) {
        // Returns nothing; the result exists only in the caller's builder.
        builder.append(s1).append(s2).append(s3).append(s4);
    }

    // Mixed string and integer operations
    public static String buildIntStringInt(int initial, String str, int end) {
        // As in buildStringPattern, initial is a capacity, not text: (5, "a", 7) gives a7.
        return new StringBuilder(initial).append(str).append(end).toString();
    }
}
