/*
 * Form task work area that adds no behaviour to FormTaskWorkAreaView; its constructor only calls
 * super.
 */
package com.talvaria.af.foundation.standard;

import com.talvaria.af.foundation.FormTaskWorkAreaView;

public class StandardFormTaskWorkArea extends FormTaskWorkAreaView
{
    public StandardFormTaskWorkArea()
    {
        super();
    }
}
