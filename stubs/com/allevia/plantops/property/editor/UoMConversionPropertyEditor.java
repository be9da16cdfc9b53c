// Stand-in of the host platform: shows a unit-of-measure conversion.
package com.allevia.plantops.property.editor;

public class UoMConversionPropertyEditor extends ObjectLabelPropertyEditor {
}
