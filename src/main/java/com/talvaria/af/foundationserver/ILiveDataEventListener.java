/*
 * Callback that receives a LiveData group together with a map of its changes.
 */
package com.talvaria.af.foundationserver;

import com.talvaria.livedata.LiveDataGroup;

import java.util.HashMap;

public abstract interface ILiveDataEventListener
{
  public abstract void onLiveDataChange(LiveDataGroup group, HashMap<?, ?> changes);
}
