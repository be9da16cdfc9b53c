/*
 * Listener that receives each ParametersControlEvent through its dispatch method.
 */
package com.talvaria.af.activity.controls;

import java.util.EventListener;

public interface IParametersControlEventListener extends EventListener
{
    public void dispatch(ParametersControlEvent parameterControleEvent);

}
