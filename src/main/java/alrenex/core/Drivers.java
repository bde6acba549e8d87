/*
 * Maps a database type code to a JDBC driver class name and loads that class with Class.forName,
 * so the name can be read back through getCadenaDriver. Codes 1, 2 and 3 select the UCanAccess,
 * MySQL and SQL Server drivers. If the class cannot be found, the failure is shown in an error
 * dialog over the application's top panel rather than thrown.
 */
package alrenex.core;

import browsersql5_v1.BrowserSQL5;

import javax.swing.JOptionPane;

/**
 * Clase que se encarga de cargar el driver correspondiente a la base se datos seleccionada 
 * @see ClassNotFoundException ClassNotFoundException
 */
//****************************************************************************************************************************************************
public class Drivers {
    /**
     * Set only by the constructor's switch, so it stays null when the code is not 1, 2 or 3.
     */
    String cadenadr;

    //------------------------------------------------------------------------------------------------------------------------------
    //	Constructor
    //------------------------------------------------------------------------------------------------------------------------------     
    /**
     * Constructor
     * @param tipo El driver o controlador para bd elegida
     */    
    public Drivers (int tipo) {
         try {
         	// Example: tipo 2 sets cadenadr to the MySQL class name, which is then loaded; any
         	// value other than 1, 2 or 3 matches no case.
         	switch (tipo) {
                //////////////////
                // AccessDriver //
                //////////////////
                case 1:
                    cadenadr= "net.ucanaccess.jdbc.UcanaccessDriver";
                    break;	
                    
                    //////////////////
                    // MySQL Driver //
                    //////////////////     
                case 2:
                    cadenadr= "com.mysql.cj.jdbc.Driver";                    
                    break;	
                    
                    ////////////////////////////
                    // Microsoft SQL Server   //
                    ////////////////////////////     
                case 3:
                    cadenadr= "com.microsoft.sqlserver.jdbc.SQLServerDriver";                    
                    break;	
    		} 
   		
                 // Loading the class runs its static initializer, which is where a JDBC driver
                 // registers itself with DriverManager.
                 Class.forName (cadenadr);  
  		} 

                 catch (ClassNotFoundException e) {
                    // The chosen name is kept even when its class is not found, so getCadenaDriver
                    // still returns it afterwards.
                    String mensajeExcepcion = "Failed it's not possible to find the Driver: \n" + e.getMessage() + "\nLocation: " + e.getLocalizedMessage();
                    JOptionPane.showMessageDialog(BrowserSQL5.panelSuperior, mensajeExcepcion, "Exception !!", JOptionPane.ERROR_MESSAGE);
         }
    }    
    //------------------------------------------------------------------------------------------------------------------------------
    //	Retorna el string del driver cargado
    //------------------------------------------------------------------------------------------------------------------------------     
    public String getCadenaDriver () {
    	return cadenadr;
    }	 
}
