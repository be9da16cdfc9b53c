// Stand-in of the host platform: a filter of the stored Locale objects.
package com.allevia.compatibility.client;

public class LocaleFilter extends Filter {
    public LocaleFilter(Server server) { super(server, Locale.class); }
}
