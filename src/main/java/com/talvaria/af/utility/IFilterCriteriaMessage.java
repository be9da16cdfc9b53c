package com.talvaria.af.utility;

/**
 * Constants for every Sublot Filter criteria.  FILTER_CRITERIA_*constants defined by SublotFilter
 * can use a relationship of filter value 'equal to', 'greater than' and so on. This class provide
 * for each constant a corresponding message key in the Foundation message pack.
 */
public interface IFilterCriteriaMessage {
	/**
	 * This is the message pack that FilterCriteriaUtil.getCriteria loads. Each key below should
	 * exist in that pack, or the raw key is shown instead.
	 */
	public static final String MESSAGE_PACK_NAME = "Foundation";
	/**
	 * FilterCriteriaUtil maps SublotFilter relation codes 1 to 19 onto these keys, in the order
	 * they are declared here.
	 */
	public static final String EQUAL_TO = "FILTER_CRITERIA_EQUAL_TO";
   public static final String IN = "FILTER_CRITERIA_IN";
   public static final String NOT_EQUAL_TO = "FILTER_CRITERIA_NOT_EQUAL_TO";
   public static final String GREATER_THAN = "FILTER_CRITERIA_GREATER_THAN";
   public static final String LESS_THAN = "FILTER_CRITERIA_LESS_THAN";
   public static final String GREATER_THAN_EQUAL_TO = "FILTER_CRITERIA_GREATER_THAN_EQUAL_TO";
   public static final String LESS_THAN_EQUAL_TO = "FILTER_CRITERIA_LESS_THAN_EQUAL_TO";
   public static final String STARTSWITH = "FILTER_CRITERIA_STARTSWITH";
   public static final String ENDSWITH = "FILTER_CRITERIA_ENDSWITH";
   public static final String CONTAINING = "FILTER_CRITERIA_CONTAINING";
   public static final String TIME_OF_DAY_EQUAL_TO = "FILTER_CRITERIA_TIME_OF_DAY_EQUAL_TO";
   public static final String TIME_OF_DAY_NOT_EQUAL_TO = "FILTER_CRITERIA_TIME_OF_DAY_NOT_EQUAL_TO";
   public static final String TIME_OF_DAY_GREATER_THAN = "FILTER_CRITERIA_TIME_OF_DAY_GREATER_THAN";
   public static final String TIME_OF_DAY_LESS_THAN = "FILTER_CRITERIA_TIME_OF_DAY_LESS_THAN";
   public static final String TIME_OF_DAY_GREATER_THAN_EQUAL_TO = "FILTER_CRITERIA_TIME_OF_DAY_GREATER_THAN_EQUAL_TO";
   public static final String TIME_OF_DAY_LESS_THAN_EQUAL_TO = "FILTER_CRITERIA_TIME_OF_DAY_LESS_THAN_EQUAL_TO";
   public static final String LIKE = "FILTER_CRITERIA_LIKE";
   public static final String IS_DOWNSTREAM_FROM = "FILTER_CRITERIA_IS_DOWNSTREAM_FROM";
   public static final String IS_UPSTREAM_FROM = "FILTER_CRITERIA_IS_UPSTREAM_FROM";
}
