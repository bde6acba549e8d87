/*
 * Drives the real window end to end. It creates a table with a primary key in MariaDB, starts the
 * application, fills in the fields and clicks Connect and Primary keys. It then checks the dialog
 * texts that Dialogos collected.
 */
package browsersql5_v1;

import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class BrowserSQL5Test {

    @Test
    public void laVentanaConectaYMuestraLaClavePrimaria() throws Exception {
        try (Connection c= DriverManager.getConnection("jdbc:mysql://localhost:3306/test", "root", "");
             Statement s= c.createStatement()) {
            s.execute("DROP TABLE IF EXISTS ventana_pk");
            s.execute("CREATE TABLE ventana_pk (codigo_vpk INT PRIMARY KEY, nombre VARCHAR(20))");
        }
        Dialogos.tomar();
        BrowserSQL5.main(new String[0]);
        // The empty task waits until the window creation queued by main has run.
        SwingUtilities.invokeAndWait(() -> {});
        BrowserSQL5 ventana= null;
        // Picks a visible BrowserSQL5 frame; if several exist, the last one found wins.
        for (Frame f : Frame.getFrames()) if (f instanceof BrowserSQL5 && f.isVisible()) ventana= (BrowserSQL5) f;
        BrowserSQL5 v= ventana;
        // Everything runs on the event thread. The doClick calls can return because Dialogos
        // disposes each modal dialog as soon as it opens.
        SwingUtilities.invokeAndWait(() -> {
            v.tipoBD.setSelectedItem("MySQL");
            v.cadena.setText("jdbc:mysql://localhost:3306/test");
            v.usuario.setText("root");
            v.conectar.doClick();
            v.tabla.setText("ventana_pk");
            v.primarias.doClick();
            v.dispose();
        });
        String vistos= Dialogos.tomar();
        assertTrue(vistos, vistos.contains("Connected!!"));
        assertTrue(vistos, vistos.contains("COLUMN_NAME=codigo_vpk"));
    }
}
