/*
 * Package-private interface that adds nothing to IParametersControlMessages.
 */
package com.talvaria.af.activity.controls;

interface IEngineeringParametersControlMessages extends IParametersControlMessages
{
}
