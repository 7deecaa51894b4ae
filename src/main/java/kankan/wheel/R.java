package kankan.wheel;

public final class R {

    public static final class attr {
    }

    public static final class drawable {
        public static final int background_format = 2130837504;
        public static final int background_image = 2130837505;
        public static final int button = 2130837506;
        public static final int icon = 2130837507;
        public static final int wheel_bg = 2130837508;
        public static final int wheel_val = 2130837509;
    }

    public static final class id {
        public static final int About = 2131099665;
        public static final int dateList = 2131099664;
        public static final int endLabel = 2131099656;
        public static final int endYear1 = 2131099657;
        public static final int endYear2 = 2131099658;
        public static final int endYear3 = 2131099659;
        public static final int endYear4 = 2131099660;
        public static final int listDates = 2131099663;
        public static final int resetYears = 2131099662;
        public static final int startLabel = 2131099650;
        public static final int startYear1 = 2131099651;
        public static final int startYear2 = 2131099652;
        public static final int startYear3 = 2131099653;
        public static final int startYear4 = 2131099654;
        public static final int tableLayout1 = 2131099648;
        public static final int tableRow1 = 2131099649;
        public static final int tableRow2 = 2131099655;
        public static final int tableRow3 = 2131099661;
    }

    public static final class layout {
        public static final int main = 2130903040;
    }

    public static final class menu {
        public static final int menu = 2131034112;
    }

    public static final class string {
        public static final int aboutString = 2130968582;
        public static final int aboutText = 2130968581;
        public static final int app_name = 2130968576;
        public static final int easterButton = 2130968579;
        public static final int endLabel = 2130968578;
        public static final int resetButton = 2130968580;
        public static final int startLabel = 2130968577;
        public static final int versionString = 2130968583;
    }
}
