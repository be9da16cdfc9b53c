/*
 * Hooks around saving a keyed object: back up its references, save them before and after, restore
 * them, and handle leftovers.
 */
package com.talvaria.af.foundation;

import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.Response;

public interface IObjectDelegateSaveCallback
{
  public void backupReferences(Keyed original);

  public Response saveReferencesBefore(Keyed saved);

  public Response saveReferencesAfter(Keyed saved);

  public void restoreReferences(Keyed saved);

  public void dealWithLeftOver(Keyed saved);
}
