/*
 * Stand-in for the org.lanranor.prayertime library, which no registry serves: the calculation
 * method. Only method 5, the Muslim World League's (Fajr 18°, Isha 17°), the one the app sets,
 * is offered. round is kept for its callers; adhan always rounds to the minute.
 */
package org.lanranor.prayertime;

import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.CalculationParameters;

public class Method {

    public int round;
    final CalculationParameters parameters = CalculationMethod.MUSLIM_WORLD_LEAGUE.getParameters();

    public void setMethod(int method) {
        if (method != 5) {
            throw new IllegalArgumentException("unsupported method " + method);
        }
    }
}
