package com.talvaria.af.foundation.standard;

import com.talvaria.af.foundation.EditorWorkAreaView;

/**
 * Adds nothing to EditorWorkAreaView. StandardController registers it as "EditorWorkAreaView".
 */
public class StandardEditorWorkArea extends EditorWorkAreaView {
	/**
	 * Creates an instance of the StandardEditorWorkArea
	 */
	public StandardEditorWorkArea() {
		super();

	}

}
