/*
 * Holds five fixed int arrays of 3, 8, 1, 2 and 7 constants; the references are final but the
 * arrays are public, so any caller can change an element in place.
 */
package app.startup;

// Arrays of attribute resource ids
public final class ResourceIds {

    public static final int[] idsGroupA = {2130903172, 2130903384, 2130903835};

    public static final int[] idsGroupB = {2130903305, 2130903306, 2130903307, 2130903308, 2130903309, 2130903310, 2130903311, 2130903312};

    public static final int[] idsGroupC = {2130903516};

    public static final int[] idsGroupD = {2130903097, 2130903098};

    public static final int[] idsGroupE = {2130903285, 2130903339, 2130903348, 2130903603, 2130903609, 2130903612, 2130903693};
}
