// Stand-in for HMS ScanKit (not served by any registry): which code types a scan looks for; with no scanner present the choice has no effect.
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
    public static class Creator {
        public Creator setHmsScanTypes(int type, int... moreTypes) {
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions();
        }
    }
}
