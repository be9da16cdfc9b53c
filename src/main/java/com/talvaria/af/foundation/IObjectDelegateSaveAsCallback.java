/*
 * Adds copied(original, copy) to the save hooks for save-as operations.
 */
package com.talvaria.af.foundation;

import com.allevia.compatibility.client.Keyed;

public interface IObjectDelegateSaveAsCallback extends IObjectDelegateSaveCallback
{
  public void copied(Keyed original, Keyed copy);
}
