// Stand-in of the host platform: a stored user.
package com.allevia.compatibility.client;

public class User extends Categorical {
    /** The user's right on the objects of a class: the stand-in has no class rights, every user may write ('W'). */
    public char getUserSecurity(Class<?> objectClass) { return 'W'; }
}
