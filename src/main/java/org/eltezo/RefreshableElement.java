package org.eltezo;

import java.io.IOException;

import javax.swing.JComponent;

import org.mdi.bootstrap.TabbedApplication;

/**
 * Element that can be refreshed.
 * 
 */
public interface RefreshableElement
{
  /**
   * Refresh target element.
   * 
   * @param appli  main application.
   * @return the refreshed component.
   * @throws IOException
   */
  public JComponent refresh(TabbedApplication appli) throws IOException;
}
