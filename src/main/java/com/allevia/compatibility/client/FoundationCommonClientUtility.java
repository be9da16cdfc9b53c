/*
 * Static helpers that walk recipe route trees and strip parameters from keyed objects.
 * getRemovedSteps reads the Route's private stepSupport field by reflection and gathers the steps
 * recorded there as removed, descending into the first route of each embedded step. getRoutes
 * makes a similar descent over the live steps and collects routes so that nested ones come before
 * the route holding them. clearParameter edits the inner DKeyed data of a Keyed and hands it back
 * through setInnerData, which is what makes the change visible on the outer object.
 */
package com.allevia.compatibility.client;

import com.allevia.core.eventlog.EventLog;
import com.allevia.core.utility.Utility;
import com.allevia.plantops.common.dataobjects.DKeyed;
import com.allevia.plantops.common.dataobjects.DParameter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class FoundationCommonClientUtility {
  public static List getRemovedSteps(Route route, List removedList) 
  {
    // Any failure, reflection errors included, is logged, and the list gathered so far is
    // returned; the recursive calls hand back the same list they were given.
    try {
      Field field = Route.class.getDeclaredField("stepSupport");
      field.setAccessible(true);
      Object stepSupport = field.get(route);
      if (stepSupport instanceof DependentListSupport) {
        List removed = ((DependentListSupport)stepSupport).removed;
        // Only a Vector-backed removed list is walked; any other list type contributes no steps.
        if (removed instanceof Vector) {
          for (Iterator iter = ((Vector)removed).iterator(); iter.hasNext();) {
            Object item = iter.next();
            
            if(item instanceof EmbeddedStep) {
              // An embedded step contributes the removed steps of its first route, not the
              // embedded step itself.
              removedList = getRemovedSteps((Route)((EmbeddedStep)item).getRoutes().get(0), removedList);
            } else {
              removedList.add((Step)item);
            }
          }
        }
      }
    } catch (Throwable th) {
      EventLog.logException(th, FoundationCommonClientUtility.class, "getRemovedSteps(" + route + ")");
    } 
    return removedList;
  }

  public static void clearParameter(Keyed keyed, Parameter parameter) throws Exception {
    Object obj2 = ClientUtility.getInnerData(keyed);
    // If the inner data is not a DKeyed, the call changes nothing.
    if (obj2 instanceof DKeyed) {
      DKeyed keyed2 = (DKeyed)obj2;
      DParameter[] parameters = keyed2.getParameters();
      List list = new ArrayList();
      for(int i = 0; i < parameters.length; i++) {
        DParameter oldParameter = parameters[i];
        if (oldParameter.getKey() != parameter.getKey()) {
          list.add(oldParameter);
        }
      }
      // Every parameter whose key differs is kept in its original order; when none matches, the
      // same parameters are written back.
      keyed2.setParameters((DParameter[])Utility.toArray(DParameter.class, list));
      ClientUtility.setInnerData(keyed, keyed2);
    }
  }

  public static List<Route> getRoutes(MasterRecipe masterRecipe) 
  {
    List<Route> routes = new Vector<Route>();
    getRoutes(masterRecipe.getRoute(), routes);
    return routes;
  }

  public static List<Route> getRoutes(TemplateRecipe templateRecipe) 
  {
    List<Route> routes = new Vector<Route>();
    getRoutes(templateRecipe.getRoute(), routes);
    return routes;
  }
  
  protected static void getRoutes(Route route, List<Route> routes)
  {
    if (route != null) 
    {
      for(Iterator steps = route.getSteps().iterator(); steps.hasNext(); ) 
      {
        Step step = (Step)steps.next();
        if (step instanceof EmbeddedStep) 
        {
          EmbeddedStep embeddedStep = (EmbeddedStep)step;
          getRoutes((Route)embeddedStep.getRoutes().get(0), routes);
        }
      }
      // The route is added after its nested routes, so a route A holding an embedded route B
      // yields [B, A]; the contains check keeps a route reached twice from being listed twice.
      if (routes.contains(route) == false)
        routes.add(route);
    }
  }

}
