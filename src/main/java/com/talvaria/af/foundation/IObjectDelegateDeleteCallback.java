/*
 * Callback given the keyed object that is being deleted, returning a Response.
 */
package com.talvaria.af.foundation;

import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.Response;

public interface IObjectDelegateDeleteCallback
{
  public Response deleted(Keyed toBeDeleted);
}
