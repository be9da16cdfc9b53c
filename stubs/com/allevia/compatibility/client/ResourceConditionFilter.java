// Stand-in of the host platform: a filter of the stored ResourceCondition objects.
package com.allevia.compatibility.client;

public class ResourceConditionFilter extends Filter {
    public ResourceConditionFilter(Server server) { super(server, ResourceCondition.class); }
}
