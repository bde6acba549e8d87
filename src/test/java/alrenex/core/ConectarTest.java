/*
 * Checks that Conectar reports connecting and disconnecting only through dialogs, which Dialogos
 * captures as "title: message". The tests use a local MySQL-protocol "test" database and a freshly
 * created Access file. Each test first calls Dialogos.tomar to drop texts left over by earlier
 * tests.
 */
package alrenex.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import browsersql5_v1.Dialogos;

public class ConectarTest {
    static final String MYSQL= "com.mysql.cj.jdbc.Driver", CADENA= "jdbc:mysql://localhost:3306/test";

    @Test
    public void conectaConMariaDBYDesconecta() throws Exception {
        Dialogos.tomar();
        Conectar conexion= new Conectar(MYSQL, CADENA, "root", "");
        assertEquals("Information: Connected!!", Dialogos.tomar());
        assertEquals("test", Conectar.getBaseDatos());
        assertFalse(Conectar.getConexion().isClosed());
        conexion.Desconectar();
        assertEquals("Information: Disconnected!!", Dialogos.tomar());
        assertTrue(Conectar.getConexion().isClosed());
    }

    @Test
    public void unaClaveErradaMuestraElFallo() {
        Dialogos.tomar();
        new Conectar(MYSQL, CADENA, "root", "clave-errada");
        // A wrong password throws nothing from the constructor; the failure shows up only as an
        // exception dialog.
        assertTrue(Dialogos.tomar().startsWith("Exception !!: Failed to perform the Connection"));
    }

    @Test
    public void conectaConUnArchivoAccess() throws Exception {
        File archivo= new File(Files.createTempDirectory("access").toFile(), "prueba.accdb");
        Dialogos.tomar();
        // newDatabaseVersion makes UCanAccess create the file, which is why the test then checks
        // that it exists.
        new Conectar("net.ucanaccess.jdbc.UcanaccessDriver", "jdbc:ucanaccess://" + archivo + ";newDatabaseVersion=V2010", "", "");
        assertEquals("Information: Connected!!", Dialogos.tomar());
        assertTrue(archivo.exists());
        // Closed through the static getter because no Conectar reference is kept.
        Conectar.getConexion().close();
    }
}
