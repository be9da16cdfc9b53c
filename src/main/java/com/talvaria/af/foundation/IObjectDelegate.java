/*
 * Defines how views hand object persistence to a delegate: checking supported classes and filters,
 * looking objects up, listing them, and creating, saving, copying, deleting, refreshing and
 * checking them in or out. The integer codes name these operations so that canDelegate can be
 * asked about one of them.
 */
package com.talvaria.af.foundation;

import com.allevia.compatibility.client.AccessPrivilege;
import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.Filter;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.ui.Time;

import java.util.List;

public interface IObjectDelegate
{
  /**
   * The codes are the distinct values 0 to 11; a new code needs an unused value so it does not
   * collide with these.
   */
  int DELETEOBJECT = 0;
  int CREATEOBJECT = 1;
  int CANSAVE = 2;
  int SAVE = 3;
  int SAVEAS = 4;
  int REFRESH = 5;
  int ISCHANGED = 6;
  int ISNEW = 7;
  int CANDELETE = 8;
  int CHECKOUT = 9;
  int CHECKIN = 10;
  int UNDO_CHECKOUT = 11;


  public boolean isClassSupported(Class cls);
  public boolean isFilterSupported(Filter filter);

  /**
   * An object can be looked up either by name or by numeric id for the given class.
   */
  public Object getObject(Class cls, String name );
  public Object getObject(Class cls, long id);
  public Filter getFilter(Class cls);
  public List<Object> getAllObjects(Filter filter) throws Exception;
    
  /**
   * reasoncode is expected to be one of the operation codes declared above.
   */
  public boolean canDelegate(Object object,  int reasoncode);
  
  public Object createObject(Class cls);
  public boolean canSave(Object object, String noRolesMessage);  
  /**
   * The access privilege and change code are passed through to the save, together with a snapshot
   * time.
   */
  public Response save(Object object,Time snapTime, String changeCode, AccessPrivilege ac);
  public boolean isChanged(Object object);
  public boolean isNew(Object object);
  public boolean deleteObject( Object object,AccessPrivilege ac ) throws AlleviaException;
  public Object saveAs(Object o, String name, String changecode, AccessPrivilege ac ) throws AlleviaException, Exception;
  public void refresh(Object object) throws AlleviaException;
  public boolean canDelete(Object object);
  
  public void checkOut(Object object, boolean linkFlag, AccessPrivilege ac) throws Exception;
  public void checkIn(Object object, boolean linkFlag, AccessPrivilege ac) throws Exception;
  public void undoCheckOut(Object object, AccessPrivilege ac) throws Exception;
}
