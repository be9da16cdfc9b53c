// Stand-in of the host platform: an alternate item of a bill of materials; the project names only
// the class (for its icon).
package com.allevia.compatibility.client;

public class AlternateBomItem extends Keyed {
}
