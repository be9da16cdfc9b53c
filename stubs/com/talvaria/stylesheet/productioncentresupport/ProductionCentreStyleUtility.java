// Stand-in of the host platform: applies the production-centre style sheet.
package com.talvaria.stylesheet.productioncentresupport;

public class ProductionCentreStyleUtility {
}
