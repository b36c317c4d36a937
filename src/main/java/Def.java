/**
 * Class chua cac text su dung trong game
 */
public class Def {

    /* noi dung phan tro giup */
    public static final String[] strHelp = { "T C\u1ed1t truy\u1ec7n",
            "S\u1ef1 s\u1ee5p \u0111\u1ed5 c\u1ee7a ch\u00ednh ph\u1ee7 M\u1ef9", "trong n\u0103m 2012.",
            "Khu ph\u1ed1 ng\u01b0\u1eddi Vi\u1ec7t tr\u1edf n\u00ean",
            "h\u1ed7n lo\u1ea1n ch\u01b0a t\u1eebng th\u1ea5y.", "Khi\u00eau d\u00e2m, b\u1ea1o l\u1ef1c, ma t\u00fay",
            "\u0110ang m\u1ea5t ki\u1ec3m so\u00e1t trong", "to\u00e0n b\u1ed9 khu ph\u1ed1 Vi\u1ec7t.",
            "\u0110\u1ec3 duy tr\u00ec quy\u1ec1n l\u1ee3i", "h\u1ee3p ph\u00e1p c\u1ee7a m\u1ecdi ng\u01b0\u1eddi.",
            "B\u1ea1n ph\u1ea3i thay m\u1eb7t d\u00e2n ch\u00fang", "L\u1eadp l\u1ea1i c\u00f4ng b\u1eb1ng cho",
            "ng\u01b0\u1eddi d\u00e2n th\u00e0nh ph\u1ed1.",
            "\u0110\u1ec3 l\u00e0m \u0111\u01b0\u1ee3c \u0111i\u1ec1u \u0111\u00f3",
            "B\u1ea1n ph\u1ea3i h\u00e0nh \u0111\u1ed9ng ngay.", "TTrong th\u1ea7m l\u1eb7ng, b\u1ea1n m\u1ed9t",
            "m\u00ecnh ch\u1ed1ng l\u1ea1i c\u00e1c b\u0103ng \u0111\u1ea3ng",
            "th\u00e2u t\u00f3m th\u00e0nh ph\u1ed1.", "V\u1edbi r\u1ea5t nhi\u1ec1u k\u1ebb x\u1ea5u xa",
            "mang nhi\u1ec1u lo\u1ea1i v\u0169 kh\u00ed", "V\u1edbi t\u1ea5m l\u00f2ng cao c\u1ea3",
            "M\u1ecdi ng\u01b0\u1eddi lu\u00f4n nh\u1eafc t\u1edbi",
            "Ng\u01b0\u1eddi anh h\u00f9ng v\u0129 \u0111\u1ea1i",
            "\u0110\u01b0\u1ee3c l\u01b0u truy\u1ec1n tr\u00ean kh\u1eafp",
            "n\u1ebbo \u0111\u01b0\u1eddng khu ph\u1ed1 Vi\u1ec7t.", "T \" Vua \u0111\u01b0\u1eddng ph\u1ed1 \"",
            "T4/m\u0169i t\u00ean tr\u00e1i: sang tr\u00e1i", "T6/m\u0169i t\u00ean ph\u1ea3i: sang ph\u1ea3i",
            "T2 /: ch\u1ea1y", "T8/m\u0169i t\u00ean d\u01b0\u1edbi: \u0111i xu\u1ed1ng ", "T5/OK: t\u1ea5n c\u00f4ng",
            "T7: b\u1eafn", "T9: n\u00e9m bom", "T1: nh\u1ea3y t\u1ea5n c\u00f4ng b\u00ean tr\u00e1i",
            "T3: nh\u1ea3y t\u1ea5n c\u00f4ng b\u00ean ph\u1ea3i", "TPh\u00edm m\u1ec1m tr\u00e1i: menu",
            "T #: chuy\u1ec3n \u0111\u1ed5i \u00e2m thanh" };
    /* Noi dung phan gioi thieu */
    public static final String[] strAbout = { "T \"Vua \u0111\u01b0\u1eddng ph\u1ed1\"",
            "Edit by: Sample Team", "T\u1ea3i game t\u1ea1i:", "games.example",
            "TE-mail: contact@games.example", "Hometown-Love Friend" };
}
