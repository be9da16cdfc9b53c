/*
 * Interface constants giving the resource bundle name and the string keys for site editor labels,
 * tooltips and pages; the bundle name is the same string the PBOM and station editors use.
 */
package com.talvaria.af.siteeditor;

/**
 * ISiteEditor- holds the resource bundle name and the keys used by the Site
 * Editor Classes.
 * 
 */
public interface ISiteEditor
{
    /* START - resource bundle name and keys */
    public static final String SITE_MESSAGE = "CPG_Messages";

    public static final String SITE_CONNECTABLES = "SITE_CONNECTABLES";

    /**
     * NAME, CATEGORY, DESCRIPTION and WORKINSTRUCTIONS hold SITE_-prefixed values, so a lookup
     * through NAME uses the key "SITE_NAME", not "NAME".
     */
    public static final String NAME = "SITE_NAME";

    public static final String SITE_TT_NAME = "SITE_TT_NAME";

    public static final String CATEGORY = "SITE_CATEGORY";

    public static final String SITE_TT_CATEGORY = "SITE_TT_CATEGORY";

    public static final String DESCRIPTION = "SITE_DESCRIPTION";

    public static final String SITE_TT_DESCRIPTION = "SITE_TT_DESCRIPTION";

    public static final String SITE_LOCATION = "SITE_LOCATION";

    public static final String SITE_TT_LOCATION = "SITE_TT_LOCATION";

    public static final String SITE_WS = "SITE_WS";

    public static final String SITE_TT_WS = "SITE_TT_WS";

    /**
     * These tab keys are site-specific, whereas the station and PBOM interfaces use the plain
     * "PARAMETERS" and "UDAS" keys for their tabs.
     */
    public static final String SITE_PARAMETERS = "SITE_PARAMETERS";

    public static final String SITE_UDAS = "SITE_UDAS";

    public static final String WORKINSTRUCTIONS = "SITE_WORKINSTRUCTIONS";

    public static final String SITE_TT_CONNECTABLES_PAGE = "SITE_TT_CONNECTABLES_PAGE";

    public static final String SITE_TT_AREAS_DELETE = "SITE_TT_AREAS_DELETE";

    public static final String SITE_TT_UDA_PAGE = "SITE_TT_UDA_PAGE";

    public static final String SITE_TT_WI_PAGE = "SITE_TT_WI_PAGE";

    public static final String SITE_TT_PARAM_PAGE = "SITE_TT_PARAM_PAGE";

    /* END - resource bundle name and keys */

}
