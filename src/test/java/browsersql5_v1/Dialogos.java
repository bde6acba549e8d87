/*
 * Test helper that listens to all AWT window events. It records "title: message" for each JDialog
 * as it opens and then disposes it, so modal dialogs do not block a test. tomar returns and clears
 * what has been recorded.
 */
package browsersql5_v1;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Ayuda de las pruebas: cierra cada diálogo que se abre y guarda su texto
 */
public class Dialogos {
    /**
     * A copy-on-write list, because the listener adds from the event thread while tests read and
     * clear it from their own thread.
     */
    private static final List<String> textos= new CopyOnWriteArrayList<>();

    static {
        Toolkit.getDefaultToolkit().addAWTEventListener(e -> {
            if (e.getID() == WindowEvent.WINDOW_OPENED && e.getSource() instanceof JDialog) {
                JDialog dialogo= (JDialog) e.getSource();
                textos.add(dialogo.getTitle() + ": " + panel(dialogo).getMessage());
                dialogo.dispose();
            }
        }, AWTEvent.WINDOW_EVENT_MASK);
    }

    /**
     * Searches nested containers depth-first for the first JOptionPane and returns null if there
     * is none.
     */
    static JOptionPane panel(Container c) {
        for (Component hijo : c.getComponents()) {
            if (hijo instanceof JOptionPane) return (JOptionPane) hijo;
            JOptionPane hallado= hijo instanceof Container ? panel((Container) hijo) : null;
            if (hallado != null) return hallado;
        }
        return null;
    }

    /** Los textos vistos desde la última llamada */
    public static String tomar() {
        // Joins the texts with newlines; the result is an empty string when no dialog opened since
        // the last call, which DriversTest relies on.
        String todo= String.join("\n", textos);
        textos.clear();
        return todo;
    }
}
