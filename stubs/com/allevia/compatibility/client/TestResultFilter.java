// Stand-in of the host platform: a filter of the stored TestResult objects (column TEST_INSTANCE_KEY as well).
package com.allevia.compatibility.client;

public class TestResultFilter extends Filter {
    public static final short TEST_INSTANCE_KEY = 20;
    public TestResultFilter(Server server) { super(server, TestResult.class); }
}
