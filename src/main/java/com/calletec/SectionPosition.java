/*
 * Mutable pair of a section index and an offset inside that section, both -1 when a position lies
 * past the last item; SectionAdapter reuses one instance for every lookup.
 */
package com.calletec;

public final class SectionPosition {
    private int section;
    private int offset;

    public SectionPosition() {
        this(-1, -1);
    }

    public SectionPosition(int section, int offset) {
        this.section = section;
        this.offset = offset;
    }

    public void reset() {
        setSection(-1);
        setOffset(-1);
    }

    public void setSection(int section) {
        this.section = section;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getSection() {
        return section;
    }

    public int getOffset() {
        return offset;
    }
}
