package velmero;

import javax.swing.JOptionPane;

// ----------------------------------------------------------------------------------------------------------------------------------------------------
// Esta clase sobre-dimensiona la separación de la salida (pane's) limitando los caracteres por línea
// ----------------------------------------------------------------------------------------------------------------------------------------------------

public class setearOptionPane extends JOptionPane {
	  
	// Obvio, retorna 100 caracteres por línea
	@Override
	public int getMaxCharactersPerLineCount() {
		// JOptionPane wraps message text at the count returned here, so messages shown through
		// this pane break every 100 characters.
		return 100; 
	}
}
