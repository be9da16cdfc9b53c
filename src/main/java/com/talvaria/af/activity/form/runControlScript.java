/*
 * Exposes a script function taking a control name and a script name, which looks up the form
 * activity controller stored in the calling script's current package and forwards both names to
 * its runControlScript. Any failure reaches the script as a PnutsException.
 */
package com.talvaria.af.activity.form;

import com.allevia.compatibility.pnuts.PnutsFunctionEx;

import pnuts.lang.Context;
import pnuts.lang.PnutsException;

public class runControlScript extends PnutsFunctionEx {

   public runControlScript() {
      super("runControlScript", new int[] {2}, "runControlScript(String controlName, String scriptName)");
   }

   private FormActivityCntrl23 getActivity(Context cntx) {
      // The controller is looked up under the interned key in the package current at call time. A
      // missing value or one of another type raises an unchecked exception, which exec wraps.
      Object obj = cntx.getCurrentPackage().get("formActivityControl".intern(), cntx);
      if (obj instanceof FormActivityCntrl23) {
         return (FormActivityCntrl23) obj;
      } else {
         throw new RuntimeException("FormActivityCntrl not defined in package");
      }
   }

   @Override
   protected Object exec(Object[] args, Context cntx) {

      // A call with an argument count the base class does not accept goes to undefined and yields
      // null, so the casts below are skipped.
      if (!this.defined(args.length)) {
         this.undefined(args, cntx);
         return null;
      } else {
         try {
            return getActivity(cntx).runControlScript(cntx,(String) args[0], (String) args[1]);
         } catch (Exception e) {
            throw new PnutsException(e, cntx);
         }
      }
   }
}
