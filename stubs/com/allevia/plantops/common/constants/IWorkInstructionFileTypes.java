// Stand-in of the host platform: the file types of a work instruction (a work instruction's file
// type is one of these numbers).
package com.allevia.plantops.common.constants;

public interface IWorkInstructionFileTypes {
    int HTML = 1;
    int PDF = 2;
    int TEXT = 3;
    int IMAGE = 4;
    int OTHER = 5;
}
