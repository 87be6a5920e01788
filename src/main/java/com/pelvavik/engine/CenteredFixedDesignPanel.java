package com.pelvavik.engine;

/**
 * A FixedDesignPanel whose design area keeps its proportions: scaled evenly to fit the panel and
 * centred in it.
 */
public class CenteredFixedDesignPanel extends FixedDesignPanel {

    public CenteredFixedDesignPanel(int portraitWidth, int portraitHeight, int landscapeWidth, int landscapeHeight) {
        super(portraitWidth, portraitHeight, landscapeWidth, landscapeHeight);
    }

    @Override
    protected void layoutChildren(float sx, float sy, int orientation) {
        float w = designWidth[orientation];
        float h = designHeight[orientation];
        float s = Math.min(rect.width() / w, rect.height() / h);
        layoutDesign(rect.centerX() - s * w / 2, rect.centerY() - s * h / 2, s, s, orientation);
    }
}
