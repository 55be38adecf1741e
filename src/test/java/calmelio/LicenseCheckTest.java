package calmelio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The licence check stays in force: a licence file whose signature was not made with the
 * product's keys is refused, and the program runs as the free edition.
 */
public class LicenseCheckTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void forgedLicenseIsRefused() throws Exception {
		File file = folder.newFile("license");
		FileWriter writer = new FileWriter(file);
		writer.write("Name=Somebody\nKind=2\nDate=2099-01-01\nUsers=5\nSignature=1ABcd-EFgh2-34567\n");
		writer.close();

		LicenseCheck check = new LicenseCheck();
		// Both the parsed licence and the full check must refuse it. assertSame holds because
		// validate falls back to the FOUNDATION instance itself, not an equal copy.
		assertFalse(check.readLicense(file).isValid());
		assertSame(LicenseInfo.FOUNDATION, check.validate(file));
	}

	@Test
	public void missingLicenseRunsAsFoundation() {
		// A missing file is not an error: validate still gives the FOUNDATION instance.
		assertSame(LicenseInfo.FOUNDATION, new LicenseCheck().validate(new File(folder.getRoot(), "license")));
	}
}
