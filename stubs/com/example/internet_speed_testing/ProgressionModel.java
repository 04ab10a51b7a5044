// Stand-in for the internet speed testing library (com.example.internet_speed_testing): the
// speeds measured so far, in bytes per second.
package com.example.internet_speed_testing;

import java.math.BigDecimal;

public class ProgressionModel {

    BigDecimal downloadSpeed = BigDecimal.ZERO;
    BigDecimal uploadSpeed = BigDecimal.ZERO;

    public BigDecimal getDownloadSpeed() {
        return downloadSpeed;
    }

    public BigDecimal getUploadSpeed() {
        return uploadSpeed;
    }
}
