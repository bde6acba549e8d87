/*
 * Checks that type codes 1 to 3 map to the Access, MySQL and SQL Server driver classes, in that
 * order. It also checks that DriverManager registers each class exactly once and that loading them
 * opens no dialog.
 */
package alrenex.core;

import static org.junit.Assert.assertEquals;

import java.sql.DriverManager;
import java.util.Collections;

import org.junit.Test;

import browsersql5_v1.Dialogos;

public class DriversTest {

    @Test
    public void cadaTipoCargaSuDriver() {
        Dialogos.tomar();
        String[] clases= {"net.ucanaccess.jdbc.UcanaccessDriver", "com.mysql.cj.jdbc.Driver",
                "com.microsoft.sqlserver.jdbc.SQLServerDriver"};
        for (int tipo= 1; tipo <= 3; tipo++) {
            String cadena= new Drivers(tipo).getCadenaDriver();
            assertEquals(clases[tipo - 1], cadena);
            // Requiring a count of exactly one catches both a missing registration and a duplicate
            // one.
            assertEquals(cadena, 1, Collections.list(DriverManager.getDrivers()).stream()
                    .filter(d -> d.getClass().getName().equals(cadena)).count());
        }
        assertEquals("", Dialogos.tomar());
    }

    /**
     * Code 4 has no driver, and the test expects NullPointerException from the constructor.
     */
    @Test(expected= NullPointerException.class)
    public void unTipoDesconocidoLanzaNullPointer() {
        new Drivers(4);
    }
}
