/*
 * Lets a caller mark whether an asynchronous operation is currently running.
 */
package com.talvaria.af.foundationserver;

public abstract interface IAsyncOperation
{
  public abstract void setAsyncOpertionInProgress(boolean inProgress);
}
