/*
 * Creates the same three tables in MariaDB and in a new Access file: clientes, pedidos with a
 * foreign key to clientes, and an empty vacia. It then connects through Conectar and checks what
 * Metas reports: table names, the table list, columns, primary and foreign keys, the table count
 * and the catalog. Metas takes no connection argument, so each test calls new Conectar before
 * creating any Metas.
 */
package alrenex.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import browsersql5_v1.Dialogos;

public class MetasTest {

    static void crearTablas(Connection c) throws SQLException {
        try (Statement s= c.createStatement()) {
            // Order matters here, because the foreign key in pedidos needs clientes to exist
            // first.
            s.execute("CREATE TABLE clientes (id_cliente INT PRIMARY KEY, nombre VARCHAR(20))");
            s.execute("CREATE TABLE pedidos (id_pedido INT PRIMARY KEY, cliente INT, FOREIGN KEY (cliente) REFERENCES clientes (id_cliente))");
            // vacia has no rows and no key, so it checks that an empty table still appears in the
            // names and the count.
            s.execute("CREATE TABLE vacia (x INT)");
        }
    }

    /** Los valores de la columna indicada, fila por fila */
    static List<String> columna(ResultSet resultado, String nombre) throws SQLException {
        // Reads the result set to its end, so each set can go through columna only once.
        List<String> valores= new ArrayList<>();
        while (resultado.next()) valores.add(resultado.getString(nombre));
        return valores;
    }

    @Test
    public void leeLosMetadatosDeMariaDB() throws Exception {
        try (Connection c= DriverManager.getConnection("jdbc:mysql://localhost:3306/test", "root", "");
             Statement s= c.createStatement()) {
            // Removes copies from earlier runs so that the CREATE TABLE statements do not fail.
            s.execute("DROP TABLE IF EXISTS pedidos, clientes, vacia");
            crearTablas(c);
        }
        Dialogos.tomar();
        new Conectar("com.mysql.cj.jdbc.Driver", "jdbc:mysql://localhost:3306/test", "root", "");

        // Una sola instancia: cada llamada debe leer las tablas sin importar las anteriores
        Metas metas= new Metas();
        // The count is taken first and compared with the name list at the end, which checks that
        // one Metas instance answers consistently across calls.
        int cantidad= metas.cantidadFilas();
        String nombres= metas.getNombresTablas();
        // Names come one per line, each ending in "\n", hence the suffix in each check.
        assertTrue(nombres, nombres.contains("clientes\n") && nombres.contains("pedidos\n") && nombres.contains("vacia\n"));
        List<String> todas= columna(metas.getContenidoTablas(), "TABLE_NAME");
        assertTrue(todas.toString(), todas.contains("clientes") && todas.contains("pedidos") && todas.contains("vacia"));
        // The expected column order follows the table definition.
        assertEquals(List.of("id_pedido", "cliente"), columna(metas.getTablaColumnas("pedidos"), "COLUMN_NAME"));
        assertEquals(List.of("id_pedido"), columna(metas.getClavesPrimarias("pedidos"), "COLUMN_NAME"));
        ResultSet foraneas= metas.getClavesForaneas("pedidos");
        assertTrue(foraneas.next());
        assertEquals("clientes.id_cliente <- cliente", foraneas.getString("PKTABLE_NAME") + "." + foraneas.getString("PKCOLUMN_NAME")
                + " <- " + foraneas.getString("FKCOLUMN_NAME"));
        // The table count must equal the number of lines in the name list; with only the three
        // test tables, both would be 3.
        assertEquals(nombres.split("\n").length, cantidad);
        assertEquals("test", metas.getCatalogo());
        assertEquals("Information: Connected!!", Dialogos.tomar());
    }

    @Test
    public void leeLosMetadatosDeAccess() throws Exception {
        File archivo= new File(Files.createTempDirectory("access").toFile(), "metas.accdb");
        try (Connection c= DriverManager.getConnection("jdbc:ucanaccess://" + archivo + ";newDatabaseVersion=V2010", "", "")) {
            crearTablas(c);
        }
        Dialogos.tomar();
        new Conectar("net.ucanaccess.jdbc.UcanaccessDriver", "jdbc:ucanaccess://" + archivo, "", "");

        // Lowercased so the checks do not depend on the letter case Access reports.
        String nombres= new Metas().getNombresTablas().toLowerCase();
        assertTrue(nombres, nombres.contains("clientes\n") && nombres.contains("pedidos\n") && nombres.contains("vacia\n"));
        List<String> foraneas= columna(new Metas().getClavesForaneas("pedidos"), "PKTABLE_NAME");
        assertEquals("[clientes]", foraneas.toString().toLowerCase());
        // Exactly 3 here, because the new file holds only the three created tables.
        assertEquals(3, new Metas().cantidadFilas());
        assertEquals("Information: Connected!!", Dialogos.tomar());
        // Closes the connection opened by Conectar, since the test keeps no other reference to it.
        Conectar.getConexion().close();
    }
}
