package alrenex.core;

import browsersql5_v1.BrowserSQL5;

import java.awt.HeadlessException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import javax.swing.JOptionPane;

/**
 * Clase central de la aplicación, se encarga de realizar la conexión con la u otra base de datos
 * @see Connection Connection
 * @see DriverManager DriverManager
 * @see SQLException SQLException
 * @see HeadlessException HeadlessException
 * 
 * @see ClassNotFoundException ClassNotFoundException
 * @see InstantiationException InstantiationException
 * @see IllegalAccessException IllegalAccessException
 */
//****************************************************************************************************************************************************
public class Conectar {
    /**
     * Shared by every instance. Each successful constructor call replaces it and closes the one
     * before, and getConexion hands out whichever connection was opened last.
     */
    private static Connection conn=null; 
    /**
     * Stays empty until the first successful connection. A failed attempt keeps the previous
     * value.
     */
    static String bdCon="";
    
    //------------------------------------------------------------------------------------------------------------------------------
    // 	Constructor
    //------------------------------------------------------------------------------------------------------------------------------       
    /**
     * Constructor
     * @param driver El driver o controlador para bd elegida
     * @param cadena La cadena de conexión
     * @param usuario El usuario de la bd
     * @param clave La clave del usuario
     */     
    public Conectar (String driver, String cadena, String usuario, String clave) {
        //Class.forName busca el driver para la base de datos a utilizar
        try {
            // Loading and instantiating the driver class lets DriverManager find it. Failures only
            // show a dialog, so the constructor never throws and conn may stay null.
            Class.forName(driver).newInstance();
            //Si encuentra el driver, se conecta con la BD mediante el método de DriverManager
	    try {      
                 Connection anterior=conn;
                 conn = DriverManager.getConnection(cadena, usuario, clave);
                 String mensaje="Connected!!";
                 JOptionPane.showMessageDialog(BrowserSQL5.panelSuperior, mensaje, "Information", JOptionPane.INFORMATION_MESSAGE);
                 String[] temporal=cadena.split("/");
                 bdCon=temporal[temporal.length-1];
                 if (anterior != null) anterior.close();
           } catch (SQLException e){
                 String mensajeExcepcion = "Failed to perform the Connection: \n" + e.getMessage() + "\nLocation: " + e.getLocalizedMessage();
                 JOptionPane.showMessageDialog(BrowserSQL5.panelSuperior, mensajeExcepcion, "Exception !!", JOptionPane.ERROR_MESSAGE);
           }
           catch (HeadlessException e){
           	String mensajeExcepcion = "Failed to perform the Connection: \n" + e.getMessage() + "\nLocation: " + e.getLocalizedMessage();
           	JOptionPane.showMessageDialog(BrowserSQL5.panelSuperior, mensajeExcepcion, "Exception !!", JOptionPane.ERROR_MESSAGE);
           }		
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
              String mensajeExcepcion = "Failed to load the Driver: \n" + e.getMessage() + "\nLocation: " + e.getLocalizedMessage();
              JOptionPane.showMessageDialog(BrowserSQL5.panelSuperior, mensajeExcepcion, "Exception !!", JOptionPane.ERROR_MESSAGE);
        }		                       	
     }	
    //------------------------------------------------------------------------------------------------------------------------------
    //	Desconecta la base de datos de la aplicación
    //------------------------------------------------------------------------------------------------------------------------------     
    public void Desconectar() {			
         try {
         	// Closes the shared connection but leaves conn set, so getConexion afterwards returns
         	// the closed Connection.
         	if (conn != null) {
         		conn.close();
         		String mensaje="Disconnected!!";
         		JOptionPane.showMessageDialog(BrowserSQL5.panelSuperior, mensaje, "Information", JOptionPane.INFORMATION_MESSAGE);	
         	}	
          }
         catch (SQLException e){
                 String mensajeExcepcion = "Failed to Disconnect: \n" + e.getMessage() + "\nLocation: " + e.getLocalizedMessage();
                 JOptionPane.showMessageDialog(BrowserSQL5.panelSuperior, mensajeExcepcion, "Exception !!", JOptionPane.ERROR_MESSAGE);
         }
         catch (HeadlessException e){
           	String mensajeExcepcion = "Failed to Disconnect: \n" + e.getMessage() + "\nLocation: " + e.getLocalizedMessage();
           	JOptionPane.showMessageDialog(BrowserSQL5.panelSuperior, mensajeExcepcion, "Exception !!", JOptionPane.ERROR_MESSAGE);
         }	 		
    }   
    //------------------------------------------------------------------------------------------------------------------------------
    //	Método getConexion
    //------------------------------------------------------------------------------------------------------------------------------                 
    public static Connection getConexion () {
              // Null until a constructor call has connected.
              return conn;
    }
    public static String getBaseDatos() {
              return bdCon;
    }
}
