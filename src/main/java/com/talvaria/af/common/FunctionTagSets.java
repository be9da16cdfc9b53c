/*
 * Gathers one of a foundation function's five tag set slots into a holder that cannot be changed
 * afterwards. getFunctionTagSets matches the type against the five constants, then reads that
 * slot's definition, definition name, tag set name, template and rate from the function's getters
 * into a new instance. The getters below only hand back what was read, so a later change on the
 * function needs a new call. The slot name comes from the editor's default messages and serves as
 * a display label, not as the type key.
 */
package com.talvaria.af.common;

import com.allevia.compatibility.client.LDTagSetDefinition;
import com.allevia.compatibility.client.LDTemplate;
import com.talvaria.af.foundation.object.FoundationFunction;
import com.talvaria.af.foundationclient.editor.IFOEditorsCommonViewMessagesDefault;

/**
 * One tag set slot of a foundation function (read/write, event, or a phase's process, report or
 * material parameters): its tag set definition, tag set, template and rate as the function holds
 * them now.
 */
public class FunctionTagSets
{
	/**
	 * The five type keys are compared with equals against the type argument, so callers must pass
	 * one of these strings exactly; any other text, including the same text in other case, gives
	 * null.
	 */
	public static final String READWRITE = "READ_WRITE_TAGSET_DEF";
	public static final String EVENT = "EVENT_TAGSET_DEF";
	public static final String PP = "PP_NAME";
	public static final String RP = "RP_NAME";
	public static final String MP = "MP_NAME";

	/**
	 * Each field is set once, by the constructor or by getFunctionTagSets, because the class has
	 * no setters.
	 */
	private String name;
	private LDTagSetDefinition tagSetDefinition;
	private String tagSetDefinitionName;
	private String tagSetName;
	private LDTemplate template;
	private Integer rate;

	/**
	 * The constructor is private, so instances come only from getFunctionTagSets; name receives
	 * the display label, never the type key.
	 */
	private FunctionTagSets(String name)
	{
		this.name = name;
	}

	/**
	 * The slot of that type (READWRITE, EVENT, PP, RP, MP) of the function; null for no function or
	 * another type.
	 */
	public static FunctionTagSets getFunctionTagSets(FoundationFunction function, String type)
	{
		// A null function or type returns null before any getter runs, the same result as an
		// unknown type.
		if (function == null || type == null)
			return null;
		FunctionTagSets fts = null;
		if (READWRITE.equals(type))
		{
			fts = new FunctionTagSets(IFOEditorsCommonViewMessagesDefault.DEFAULT_FS_EDITOR_READ_WRITE_TAGSET_DEF);
			fts.tagSetDefinition = function.getReadWriteTagSetDefinition();
			fts.tagSetDefinitionName = function.getReadWriteTagSetDefinitionName();
			fts.tagSetName = function.getReadWriteTagSetName();
			fts.template = function.getReadWriteTemplate();
			fts.rate = Integer.valueOf(function.getReadWriteRate());
		}
		else if (EVENT.equals(type))
		{
			fts = new FunctionTagSets(IFOEditorsCommonViewMessagesDefault.DEFAULT_FS_EDITOR_EVENT_TAGSET_DEF);
			fts.tagSetDefinition = function.getTriggerTagSetDefinition();
			fts.tagSetDefinitionName = function.getTriggerTagSetDefinitionName();
			fts.tagSetName = function.getTriggerTagSetName();
			fts.template = function.getTriggerTemplate();
			fts.rate = Integer.valueOf(function.getTriggerRate());
		}
		else if (PP.equals(type))
		{
			fts = new FunctionTagSets(IFOEditorsCommonViewMessagesDefault.DEFAULT_FS_EDITOR_PP_NAME);
			// The three phase parameter slots read no definition name from the function, so
			// tagSetDefinitionName stays null here and is filled from the definition at the end.
			fts.tagSetDefinition = function.getPhaseProcParamTagSetDef();
			fts.tagSetName = function.getPhaseProcParamTagSet();
			fts.template = function.getPhaseProcParamTemplate();
			fts.rate = Integer.valueOf(function.getPhaseProcParamRate());
		}
		else if (RP.equals(type))
		{
			fts = new FunctionTagSets(IFOEditorsCommonViewMessagesDefault.DEFAULT_FS_EDITOR_RP_NAME);
			fts.tagSetDefinition = function.getPhaseRepParamTagSetDef();
			fts.tagSetName = function.getPhaseRepParamTagSet();
			fts.template = function.getPhaseRepParamTemplate();
			fts.rate = Integer.valueOf(function.getPhaseRepParamRate());
		}
		else if (MP.equals(type))
		{
			fts = new FunctionTagSets(IFOEditorsCommonViewMessagesDefault.DEFAULT_FS_EDITOR_MP_NAME);
			fts.tagSetDefinition = function.getPhaseMatParamTagSetDef();
			fts.tagSetName = function.getPhaseMatParamTagSet();
			fts.template = function.getPhaseMatParamTemplate();
			fts.rate = Integer.valueOf(function.getPhaseMatParamRate());
		}
		// Falls back to the definition object's own name only when no name was read. For example,
		// with EVENT, getTriggerTagSetDefinitionName returning null and a definition present, the
		// definition's name is used; with both null the name stays null.
		if (fts != null && fts.tagSetDefinitionName == null && fts.tagSetDefinition != null)
			fts.tagSetDefinitionName = fts.tagSetDefinition.getName();
		return fts;
	}

	public String getName()
	{
		return name;
	}

	public LDTagSetDefinition getTagSetDefinition()
	{
		return tagSetDefinition;
	}

	public String getTagSetDefinitionName()
	{
		return tagSetDefinitionName;
	}

	public String getTagSetName()
	{
		return tagSetName;
	}

	public LDTemplate getTemplate()
	{
		return template;
	}

	public Integer getRate()
	{
		return rate;
	}
}
