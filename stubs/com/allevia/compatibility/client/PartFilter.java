// Stand-in of the host platform: a filter of parts.
package com.allevia.compatibility.client;

public class PartFilter extends Filter {
    public PartFilter(Server server) { super(server, Part.class); }
    public PartFilter forMixingTypeEqualTo(short type) { constrain("mixingType", type, true); return this; }
}
