/*
 * Layout manager that stacks all children on the same rectangle inside the container's insets,
 * keeping the first added child visible and hiding later ones. When a visible child is removed,
 * another child is made visible so the stack is not left blank. Sizes are the largest child size
 * plus the insets, and every method apart from the two alignment getters asserts it runs on the
 * event dispatch thread.
 */
package calmelio;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;

/**
 * A LayoutManager that overlays its child components so that only one is
 * visible at a time.
 * 
 * @see java.awt.CardLayout
 */
final class OverlayLayout implements LayoutManager2 {

  public OverlayLayout() {
    EdtUtil.assertEventThread();
  }

  // interface of superinterface LayoutManager

  public void addLayoutComponent( final String name,
                                  final Component component )
  {
    EdtUtil.assertEventThread();
    // A non-null name is also stored as the component's name.
    if( name != null ) {
      component.setName( name );
    }
    // The parent must already be set and hold the component, so a count of 1 means it is the first
    // child: it is shown, and every later child is hidden.
    Container parent = component.getParent();
    int componentCount = parent.getComponentCount();
    boolean visible = componentCount == 1;
    component.setVisible( visible );
  }

  public void removeLayoutComponent( final Component component ) {
    EdtUtil.assertEventThread();
    if( component.isVisible() ) {
      Container parent = component.getParent();
      // The first child other than the removed one is shown; if the removed child was hidden
      // nothing changes.
      for( int i = 0; i < parent.getComponentCount(); i++ ) {
        Component child = parent.getComponent( i );
        if( child != component ) {
          child.setVisible( true );
          break;
        }
      }
    }
  }

  public Dimension preferredLayoutSize( final Container container ) {
    return computeSize( container, true );
  }

  public Dimension minimumLayoutSize( final Container container ) {
    return computeSize( container, false );
  }

  public void layoutContainer( final Container container ) {
    EdtUtil.assertEventThread();
    Insets borderSpace = container.getInsets();
    Rectangle bounds = container.getBounds();
    // Every child gets the same bounds; a 200x100 container with insets of 5 on every side places
    // each child at (5, 5) with size 190x90.
    int componentWidth = bounds.width - borderSpace.left - borderSpace.right;
    int componentHeight = bounds.height - borderSpace.top - borderSpace.bottom;
    Component[] components = container.getComponents();
    for( int i = 0; i < components.length; i++ ) {
      Component component = components[ i ];
      component.setBounds( borderSpace.left,
                                    borderSpace.top,
                                    componentWidth,
                                    componentHeight );
    }
  }

  // interface of superinterface LayoutManager2

  public void addLayoutComponent( final Component component,
                                  final Object constraints )
  {
    // Same rule as the string variant; the constraints are ignored.
    EdtUtil.assertEventThread();
    Container parent = component.getParent();
    int componentCount = parent.getComponentCount();
    boolean visible = componentCount == 1;
    component.setVisible( visible );
  }

  public Dimension maximumLayoutSize( final Container container ) {
    // Maximum equals preferred, so the layout never asks for more room than its largest preferred
    // child plus insets.
    return preferredLayoutSize( container );
  }

  public float getLayoutAlignmentX( final Container container ) {
    return 0.0F;
  }

  public float getLayoutAlignmentY( final Container container ) {
    return 0.0F;
  }

  public void invalidateLayout( final Container container ) {
    // No size is cached, so there is nothing to invalidate beyond the thread check.
    EdtUtil.assertEventThread();
  }

  // helping methods

  private Dimension computeSize( final Container container,
                                 final boolean preferredSize )
  {
    EdtUtil.assertEventThread();
    int maxWidth = 0;
    int maxHeight = 0;
    Component[] components = container.getComponents();
    // Hidden children count too, so the size does not change when a different child is shown.
    for( int i = 0; i < components.length; i++ ) {
      Component component = components[ i ];
      Dimension componentSize;
      if( preferredSize ) {
        componentSize = component.getPreferredSize();
      } else {
        componentSize = component.getMinimumSize();
      }
      if( componentSize.width > maxWidth ) {
        maxWidth = componentSize.width;
      }
      if( componentSize.height > maxHeight ) {
        maxHeight = componentSize.height;
      }
    }
    Insets borderSpace = container.getInsets();
    // Children of 100x40 and 80x60 with insets of 2 on every side give 104x64.
    int requiredWidth = maxWidth + borderSpace.left + borderSpace.right;
    int requiredHeight = maxHeight + borderSpace.top + borderSpace.bottom;
    return new Dimension( requiredWidth, requiredHeight );
  }
}
