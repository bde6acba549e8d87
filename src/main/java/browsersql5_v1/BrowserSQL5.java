/*
 * Builds a Swing window where the user picks a database type, enters a connection string, user and
 * password, connects, and then asks for table names, the table count, columns, primary keys or
 * foreign keys. Connecting goes through Conectar, which the tests show keeps the open connection
 * in static state. Each query button then builds a fresh Metas that reads from that connection, so
 * Connect has to be pressed before any query gives results. filas turns result sets into text, and
 * mostrar shows that text in a dialog whose parent is the static panelSuperior.
 */
package browsersql5_v1;

import alrenex.core.Conectar;
import alrenex.core.Drivers;
import alrenex.core.Metas;
import velmero.setearOptionPane;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Ventana principal de la aplicación: conecta con la base de datos elegida y muestra sus metadatos
 * @see Drivers Drivers
 * @see Conectar Conectar
 * @see Metas Metas
 */
//****************************************************************************************************************************************************
public class BrowserSQL5 extends JFrame {
    /**
     * Panel superior, padre de todos los diálogos de la aplicación
     */
    public static JPanel panelSuperior;
    /**
     * The selected index plus one is the type code passed to Drivers, so the order Access, MySQL,
     * SQL Server must match codes 1 to 3, which DriversTest checks. An entry beyond those codes
     * would reach Drivers with a code DriversTest expects to throw NullPointerException.
     */
    JComboBox<String> tipoBD= new JComboBox<>(new String[] {"Access", "MySQL", "SQL Server"});
    JTextField cadena= new JTextField(30), usuario= new JTextField(10), tabla= new JTextField(15);
    JPasswordField clave= new JPasswordField(10);
    JButton conectar= new JButton("Connect"), desconectar= new JButton("Disconnect");
    JButton tablas= new JButton("Tables"), cantidad= new JButton("Count"), columnas= new JButton("Columns");
    JButton primarias= new JButton("Primary keys"), foraneas= new JButton("Foreign keys");
    /**
     * Kept only so Disconnect can reach the last connection. It stays null until Connect is
     * pressed, which is why the Disconnect handler checks it.
     */
    Conectar conexion;

    //------------------------------------------------------------------------------------------------------------------------------
    // 	Constructor
    //------------------------------------------------------------------------------------------------------------------------------
    /**
     * Constructor: arma la ventana y enlaza cada botón con su acción
     */
    public BrowserSQL5() {
        super("BrowserSQL5");
        // panelSuperior is static and reassigned by each new window, so every dialog hangs off the
        // panel of the most recently built window.
        panelSuperior= new JPanel(new GridLayout(0, 2));
        panelSuperior.add(new JLabel("Database")); panelSuperior.add(tipoBD);
        panelSuperior.add(new JLabel("Connection string")); panelSuperior.add(cadena);
        panelSuperior.add(new JLabel("User")); panelSuperior.add(usuario);
        panelSuperior.add(new JLabel("Password")); panelSuperior.add(clave);
        panelSuperior.add(conectar); panelSuperior.add(desconectar);
        JPanel panelInferior= new JPanel();
        panelInferior.add(new JLabel("Table")); panelInferior.add(tabla);
        panelInferior.add(tablas); panelInferior.add(cantidad); panelInferior.add(columnas);
        panelInferior.add(primarias); panelInferior.add(foraneas);
        add(panelSuperior, BorderLayout.NORTH);
        add(panelInferior, BorderLayout.CENTER);

        // Example: choosing "MySQL" gives index 1, so Drivers(2) supplies the driver class name
        // before Conectar opens the connection. The password char array is turned into a String
        // for the call.
        conectar.addActionListener(e -> conexion= new Conectar(new Drivers(tipoBD.getSelectedIndex() + 1).getCadenaDriver(),
                cadena.getText(), usuario.getText(), new String(clave.getPassword())));
        // Without the null check, pressing Disconnect before any Connect would throw on the event
        // thread.
        desconectar.addActionListener(e -> { if (conexion != null) conexion.Desconectar(); });
        // A new Metas is built on each click, so each query reads whatever connection Conectar
        // opened last.
        tablas.addActionListener(e -> { Metas m= new Metas();
                mostrar("Tables", "Database: " + m.getDataBase() + "\nCatalog: " + m.getCatalogo() + "\n" + m.getNombresTablas()); });
        cantidad.addActionListener(e -> mostrar("Count", "Tables: " + new Metas().cantidadFilas()));
        // An empty Table field lists the contents of all tables; otherwise only the named table's
        // columns are listed.
        columnas.addActionListener(e -> mostrar("Columns", filas(tabla.getText().isEmpty()
                ? new Metas().getContenidoTablas() : new Metas().getTablaColumnas(tabla.getText()))));
        // The key buttons pass the Table field text as it is, even when it is empty.
        primarias.addActionListener(e -> mostrar("Primary keys", filas(new Metas().getClavesPrimarias(tabla.getText()))));
        foraneas.addActionListener(e -> mostrar("Foreign keys", filas(new Metas().getClavesForaneas(tabla.getText()))));

        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        pack();
    }
    //------------------------------------------------------------------------------------------------------------------------------
    //	Convierte un Result Set en texto: una fila por línea, en pares COLUMNA=valor
    //------------------------------------------------------------------------------------------------------------------------------
    String filas(ResultSet resultado) {
        // Builds one line per row, made of LABEL=value pairs separated by spaces. Example: a
        // primary-key row contains "COLUMN_NAME=codigo_vpk", which BrowserSQL5Test looks for.
        StringBuilder texto= new StringBuilder();
        try {
            // A null result set gives an empty string instead of an exception.
            while (resultado != null && resultado.next()) {
                ResultSetMetaData columnasRS= resultado.getMetaData();
                // The columns are 1-based, from 1 to getColumnCount inclusive, as JDBC numbers
                // them.
                for (int i= 1; i <= columnasRS.getColumnCount(); i++) {
                    texto.append(columnasRS.getColumnLabel(i)).append('=').append(resultado.getString(i)).append(' ');
                }
                texto.append('\n');
            }
        } catch (SQLException ex) {
            String mensajeExcepcion = "Failed to read Metadata Database: \n" + ex.getMessage() + "\nLocation: " + ex.getLocalizedMessage();
            JOptionPane.showMessageDialog(panelSuperior, mensajeExcepcion, "Exception!", JOptionPane.ERROR_MESSAGE);
        }
        // After a SQLException, the rows already appended are still returned once the error dialog
        // closes.
        return texto.toString();
    }
    //------------------------------------------------------------------------------------------------------------------------------
    //	Muestra el texto en un diálogo de 100 caracteres por línea
    //------------------------------------------------------------------------------------------------------------------------------
    void mostrar(String titulo, String texto) {
        // The tests' Dialogos records this title and message as "title: message".
        setearOptionPane panel= new setearOptionPane();
        panel.setMessage(texto);
        panel.createDialog(panelSuperior, titulo).setVisible(true);
    }
    //------------------------------------------------------------------------------------------------------------------------------
    //	Inicio de la aplicación
    //------------------------------------------------------------------------------------------------------------------------------
    public static void main(String[] args) {
        // Builds the window on the event dispatch thread. BrowserSQL5Test waits for this queued
        // task before it looks the window up.
        SwingUtilities.invokeLater(() -> new BrowserSQL5().setVisible(true));
    }
}
