/*
 * Pairs label arrays with the int constants that index them, and adds a PLC source name and a
 * false/true table. A label is read by indexing: for example, stepTypes[MANUAL_STEP] gives
 * "Manually Performed", so array order and index values must change together.
 */
package com.talvaria.af.app.constants;

public interface ICPGSchemaConstants {
    public static final String SOURCE_PLC  = "PLC"; //$NON-NLS-1$
    public static final int AUTO_STEP = 0;
    public static final int MANUAL_STEP = 1;
    public static final String[] stepTypes = new String[] { "Automatically Performed", "Manually Performed"}; //$NON-NLS-1$ //$NON-NLS-2$
    /**
     * Index 0 holds null here and in manualTypes and relatedType, so index 0 yields no label;
     * SOURCE_PLC sits at index 2.
     */
    public static final String[] sourceTypes = { null, "entered", SOURCE_PLC, "scale"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    public static final String[] manualTypes = { null, "Allocated", "Carrier", "Sublot", "Inventory"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    public static final int CONSUMEPRODUCE_ALL_AT_ONCE_INDEX = 0;
    public static final int CONSUMEPRODUCE_ONE_AT_A_TIME_INDEX = 1;
    public static final String[] consumeProduceWays = { "All at once", "One at a time"}; //$NON-NLS-1$ //$NON-NLS-2$
    public static final String[] relatedType = { null, "Related to All", "Related Output"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    public static final int RELATED_TO_ALL_INDEX = 1;
    public static final int RELATED_OUTPUT_INDEX = 2;

    /**
     * Indexing with b ? 1 : 0 turns a boolean into "false" or "true".
     */
    public static final String[] mapTF = { "false", "true"}; //$NON-NLS-1$ //$NON-NLS-2$
    
    
}
