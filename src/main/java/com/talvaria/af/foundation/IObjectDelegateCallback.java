/*
 * Registers and removes callbacks for save, save-as and delete, with each add paired with a remove
 * for the same type.
 */
package com.talvaria.af.foundation;

public interface IObjectDelegateCallback
{
  public void addSaveCallback(IObjectDelegateSaveCallback cb);
  public void removeSaveCallback(IObjectDelegateSaveCallback cb);
  /**
   * Save-as callbacks extend save callbacks, so they also receive every save hook.
   */
  public void addSaveAsCallback(IObjectDelegateSaveAsCallback cb);
  public void removeSaveAsCallback(IObjectDelegateSaveAsCallback cb);
  public void addDeleteCallback(IObjectDelegateDeleteCallback cb);
  public void removeDeleteCallback(IObjectDelegateDeleteCallback cb);
}
