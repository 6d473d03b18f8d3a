package sticker;

import java.util.List;

/**
 * One sticker pack of the network catalogue: the URL of its tab icon and the URLs of its images.
 */
public class StickerPack {
    public final String icon;
    public final List<String> stickers;

    public StickerPack(String icon, List<String> stickers) {
        this.icon = icon;
        this.stickers = stickers;
    }
}
