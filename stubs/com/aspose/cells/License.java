package com.aspose.cells;

import java.io.InputStream;

/** Stand-in for Aspose.Cells' License (not Aspose code): it refuses every licence, so no licence check is passed. */
public class License {

    public void setLicense(InputStream stream) throws Exception {
        throw new Exception("The Aspose.Cells stand-in accepts no licence.");
    }
}
