/*
 * String constants shared by anything that implements or references this interface, implicitly
 * public, static and final. All but the first hold their own name as their value.
 */
package com.talvaria.af.workinstructioneditor;

public interface IWorkInstructionEditorMessages
{
  /**
   * The only constant whose value differs from its own name.
   */
  final String WORKINSTRUCTION_MESSAGE              = "CPG_Messages";
  final String WORKINSTRUCTION_NAME             = "WORKINSTRUCTION_NAME";
  final String WORKINSTRUCTION_CATEGORY         = "WORKINSTRUCTION_CATEGORY";
  final String WORKINSTRUCTION_DESCRIPTION      = "WORKINSTRUCTION_DESCRIPTION";
  final String WORKINSTRUCTION_TAB_PAGE         = "WORKINSTRUCTION_TAB_PAGE";

  final String WORKINSTRUCTION_FILEPATH             = "WORKINSTRUCTION_FILEPATH";
  final String WORKINSTRUCTION_FILETYPE         = "WORKINSTRUCTION_FILETYPE";
  final String WORKINSTRUCTION_LINK                 = "WORKINSTRUCTION_LINK";

  /**
   * The TT_ keys parallel the name, category, description and tab page keys above.
   */
  final String WORKINSTRUCTION_TT_NAME = "WORKINSTRUCTION_TT_NAME";
  final String WORKINSTRUCTION_TT_CATEGORY = "WORKINSTRUCTION_TT_CATEGORY";
  final String WORKINSTRUCTION_TT_DESCRIPTION = "WORKINSTRUCTION_TT_DESCRIPTION";
  final String WORKINSTRUCTION_TT_TAB_PAGE = "WORKINSTRUCTION_TT_TAB_PAGE";

  /**
   * Open button key, with no matching non-TT_ entry; the next three mirror the file path, file
   * type and link keys.
   */
  final String WORKINSTRUCTION_TT_BTN_OPEN = "WORKINSTRUCTION_TT_BTN_OPEN";
  final String WORKINSTRUCTION_TT_FILEPATH = "WORKINSTRUCTION_TT_FILEPATH";
  final String WORKINSTRUCTION_TT_FILETYPE = "WORKINSTRUCTION_TT_FILETYPE";
  final String WORKINSTRUCTION_TT_LINK = "WORKINSTRUCTION_TT_LINK";
}
