// Stand-in of the host platform: a stored work schedule.
package com.allevia.compatibility.client;

public class WorkSchedule extends Categorical {
}
