// Stand-in for the page-indicator library's options (the library is not served): the dots' colours,
// size and count that IndicatorView draws with.
package indicator;

public class IndicatorStyle {
    int normalColor;
    int checkedColor;
    float width;
    float height;
    int pageCount;

    public void setColors(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    /** This stand-in has one look: rounded dots. */
    public void setStyle(int style) {
    }

    /** This stand-in has one way to move: the mark jumps to the selected page. */
    public void setMode(int mode) {
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
