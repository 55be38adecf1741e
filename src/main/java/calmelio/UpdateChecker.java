/*
 * Checks a remote XML feed for newer releases and hands any versions found to a VersionCheckTask
 * on the event thread. The feed URL is built once, in the constructor, from the base URL plus a
 * query from the update options. execute downloads the feed through the configured proxy with a
 * timeout of 10000, parses it, and selects the product element whose id equals the current
 * version's artifact id. Each version element then becomes a Release. Package-level static methods
 * expose the fields and the filtering and offer helpers to other classes.
 */
package calmelio;

import edu.emory.mathcs.backport.java.util.concurrent.TimeoutException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import net.sf.retrotranslator.runtime.java.lang._String;

final class UpdateChecker implements ActionRequest {
	static final ComponentLogger LOG
			= LogFactory.getLogger("sc.application.autoupdate");
	/**
	 * Feed dates are parsed with this shared format. Text that does not match yyyy-MM-dd makes
	 * parseVersion drop that version.
	 */
	private static final DateFormat DATE_FORMAT
			= DateUtils.newFormatWrapper(new SimpleDateFormat("yyyy-MM-dd"));
	private final URL feedUrl;
	private final Registry currentVersion;
	private final Date buildDate;
	private final boolean userInitiated;
	private final DialogDisplayer parentComponent;
	private final ModuleRef settings;
	private final String productId;
	
	public UpdateChecker(URL url, Registry currentVersion, Date buildDate,
			String productId, boolean userInitiated,
			DialogDisplayer parentComponent, ModuleRef settings,
			UpdateOptions options) {
		this.productId = productId;
		// The feed URL is computed here. A malformed result makes the constructor throw
		// ValidationException.
		feedUrl = buildFeedUrl(url, settings, userInitiated, options);
		this.currentVersion = currentVersion;
		this.buildDate = buildDate;
		this.userInitiated = userInitiated;
		this.parentComponent = parentComponent;
		this.settings = settings;
	}
	
	public void execute(Event event, CancelFlag cancel) {
		FeedDocument feed;
		// Any download or parse failure arrives as an IOException whose message names only the
		// protocol and host.
		try {
			feed = fetchFeed(feedUrl, settings.getProxySettings());
		} catch (IOException e) {
			LOG.warn(e.getMessage());
			// Only a check the user started, and that has a parent, shows the failure dialog;
			// background checks only log. Choosing retry calls execute again recursively with the
			// same arguments, so each retry adds a stack frame.
			if (userInitiated && parentComponent != null) {
				// The proxy settings may be changed there, and the check is tried again with them.
				if (parentComponent.show(new ActionPanel(Prefs.getApplicationName(),
						"Checking for new versions has failed.",
						new StringBuffer().append("Details: ")
								.append(e.getMessage()).toString(),
						settings.getProxySettings(), parentComponent)) == ActionPanel.RETRY) {
					execute(event, cancel);
				}
			}
			return;
		}
		List versions = findVersions(feed, currentVersion.getArtifactId());
		// If no product matched or no version parsed, the check ends with no further action.
		if (versions.isEmpty()) {
			return;
		}
		EdtUtil.invokeLater(new VersionCheckTask(this, versions));
	}
	
	private void offer(Release release, boolean persist) {
		NewVersionPanel offerDialog
				= new NewVersionPanel(currentVersion, !userInitiated && persist, release,
						buildDate, productId, parentComponent);
		Dialogs.answeredYes(offerDialog, parentComponent);
		if (!userInitiated && persist) {
			// Only in that case is the checkbox state written to the settings.
			settings.setEnabled(offerDialog.isCheckBoxSelected());
		}
	}
	
	private static boolean isOfferable(Release release, ModuleRef settings,
			Registry currentVersion) {
		// Returns false when either known-latest value is missing, or when the release is dated
		// after the known latest version. Past those checks, a release whose major version differs
		// from the current one is offerable. A release with the same major version is offerable
		// only while the current time is not after the next remind time.
		if (settings.getKnownLatestVersion() == null || settings.getKnownLatestVersionNextRemindTime() == null) {
			return false;
		}
		if (release.getDate().after(settings.getKnownLatestVersion())) {
			return false;
		}
		if (!Comparison.equal((Object) release.getMajorVersion(),
				(Object) currentVersion.getMajorVersion())) {
			return true;
		}
		return !new Date().after(settings.getKnownLatestVersionNextRemindTime());
	}
	
	private static boolean isCurrentOrOlder(Registry currentVersion,
			Release release) {
		// Equal version strings count as current. Otherwise the release counts as current or older
		// when its date is not after the current release date, so a release on the same day
		// counts.
		if (Comparison.equal((Object) release.getVersion(),
				(Object) currentVersion.getVersion())) {
			return true;
		}
		return !release.getDate().after(currentVersion.getReleaseDate());
	}
	
	private static Release findLatest(List list, Registry currentVersion) {
		// Keeps the non-info release with the latest date that is strictly after the current
		// release date. On equal dates the first one in list order wins. Null means nothing newer
		// was found.
		Release latest = null;
		for (Iterator it = list.iterator(); it.hasNext(); ) {
			Release candidate = (Release) it.next();
			if (!candidate.isInfo()
					&& candidate.getDate().after(currentVersion.getReleaseDate())
					&& (latest == null
					|| candidate.getDate().after(latest.getDate()))) {
				latest = candidate;
			}
		}
		return latest;
	}
	
	// info entries count from four days before the build date on
	private static List filterRecent(List list, Date date,
			Registry currentVersion) {
		List recent = new ArrayList();
		for (Iterator it = list.iterator(); it.hasNext(); ) {
			Release release = (Release) it.next();
			// 96 * 3600000L is 345,600,000 milliseconds, which is 96 hours before the current
			// release date. The comparison is strict, so an entry dated exactly at the cutoff is
			// excluded. A null date skips the second bound; otherwise the entry must also be
			// strictly after that date.
			if (release.isInfo()
					&& release.getDate().after(new Date(currentVersion
					.getReleaseDate().getTime()
					- 96
					* 3600000L))
					&& (date == null || release.getDate().after(date))) {
				recent.add(release);
			}
		}
		return recent;
	}
	
	private static FeedDocument fetchFeed(URL url, HttpProxySettings proxy)
			throws IOException {
		LOG.debug(new StringBuffer().append("Connecting to ").append(url)
				.toString());
		// The whole response is buffered in memory, so parsing starts only after the read has
		// fully succeeded.
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		try {
			UrlOpener.openWithTimeout(url, new StreamCopier(stream), 10000,
					proxy.getHost(), proxy.getPort(), proxy.getUser(),
					proxy.getPassword());
		} catch (IOException e) {
			// The original exception's message is dropped; the new one keeps only the protocol and
			// host, not the path or query.
			throw new IOException(
					new StringBuffer().append("Problem while reading from ")
							.append(url.getProtocol()).append("://")
							.append(url.getHost()).toString());
		} catch (TimeoutException e) {
			throw new IOException(
					new StringBuffer().append("Timeout reading from ")
							.append(url.getProtocol()).append("://")
							.append(url.getHost()).toString());
		}
		InputStream input = new ByteArrayInputStream(stream.toByteArray());
		try {
			XmlDocumentParser parser = new XmlDocumentParser(input);
			return parser.parse();
		} catch (XmlParseException e) {
			// XML errors get the same message as read errors.
			throw new IOException(
					new StringBuffer().append("Problem while reading from ")
							.append(url.getProtocol()).append("://")
							.append(url.getHost()).toString());
		}
	}
	
	private static XmlElement findProduct(XmlElement root, String productId) {
		List elements = XmlElements.getElements(root, "product");
		// Products without a readable id are skipped. The first product whose id equals productId
		// is returned, and null means none matched.
		for (Iterator it = elements.iterator(); it.hasNext(); ) {
			String id;
			XmlElement product = (XmlElement) it.next();
			try {
				id = XmlElements.getAttribute(product, "id");
			} catch (XmlParseException e) {
				continue;
			}
			if (Comparison.equal((Object) productId, (Object) id)) {
				return product;
			}
		}
		return null;
	}
	
	private static List findVersions(FeedDocument feed, String productId) {
		XmlElement product = findProduct(feed.getRoot(), productId);
		if (product == null) {
			LOG.error(
					new StringBuffer().append("No product information for '")
							.append(productId).append("' found.").toString());
			// The shared immutable empty list is returned here, and execute only checks it for
			// emptiness.
			return Collections.EMPTY_LIST;
		}
		List list = new ArrayList();
		List versions = XmlElements.getElements(product, "version");
		Iterator it = versions.iterator();
		// The inner do-while skips versions that failed to parse. The list is returned once the
		// iterator is exhausted.
		while (true) {
			Release release;
			do {
				if (!it.hasNext()) {
					return list;
				}
				XmlElement element = (XmlElement) it.next();
				release = parseVersion(element);
			} while (release == null);
			list.add(release);
		}
	}
	
	private static Release parseVersion(XmlElement element) {
		// Callers must pass a version element; any other element fails this check.
		Checks.check(element.getName().equals("version"));
		try {
			// name, date and location are required single children. type, message, note, major and
			// major-date are optional.
			String name = XmlElements.getSingleElement(element, "name").getText();
			XmlElement typeElem = element.getChild("type");
			// Only a type whose text is info, in any letter case, marks an info entry.
			boolean isInfo = typeElem != null && "info".equalsIgnoreCase(typeElem.getText());
			Date releaseDate
					= DATE_FORMAT.parse(XmlElements.getSingleElement(element, "date").getText());
			URL downloadUrl
					= new URL(XmlElements.getSingleElement(element, "location").getText());
			XmlElement messageElem = element.getChild("message");
			String message = messageElem != null ? messageElem.getText() : null;
			XmlElement noteElem = element.getChild("note");
			String note = noteElem != null ? noteElem.getText() : null;
			XmlElement majorElem = element.getChild("major");
			String majorVersion = majorElem != null ? majorElem.getText() : null;
			XmlElement majorDateElem = element.getChild("major-date");
			// Without a major-date child, the major date falls back to the release date.
			Date majorDate = majorDateElem != null
					? DATE_FORMAT.parse(majorDateElem.getText())
					: releaseDate;
			return new Release(name, majorVersion, isInfo, releaseDate,
					majorDate, downloadUrl, message, note);
		} catch (XmlParseException e) {
			LOG.error(e.getMessage(), e);
			return null;
		} catch (ParseException e) {
			LOG.error(e.getMessage(), e);
			return null;
		} catch (MalformedURLException e) {
			LOG.error(e.getMessage(), e);
			return null;
		}
	}
	
	private static URL buildFeedUrl(URL url, ModuleRef settings,
			boolean userInitiated, UpdateOptions options) {
		String base = url.toString();
		String withQuery;
		// The query is joined with & if the base already contains a question mark, otherwise with
		// ?.
		if (_String.contains(base, "?")) {
			withQuery = new StringBuffer().append(base).append("&")
					.append(options.buildQuery(userInitiated, settings)).toString();
		} else {
			withQuery = new StringBuffer().append(base).append("?")
					.append(options.buildQuery(userInitiated, settings)).toString();
		}
		// The whole URL, base included, is lower-cased and spaces become hyphens before encoding.
		// For example, a query value "My Pro" becomes "my-pro" before UrlEncoding runs.
		String normalized = withQuery.toLowerCase();
		normalized = normalized.replace(' ', '-');
		normalized = UrlEncoding.encode(normalized, true);
		try {
			return new URL(normalized);
		} catch (MalformedURLException e) {
			// A malformed result is rethrown as the unchecked ValidationException.
			throw new ValidationException(e);
		}
	}
	
	/**
	 * Static accessors from here on let other classes in the package read the private fields and
	 * call the private helpers.
	 */
	static ModuleRef getSettings(UpdateChecker checker) {
		return checker.settings;
	}
	
	static Registry getCurrentVersion(UpdateChecker checker) {
		return checker.currentVersion;
	}
	
	static Release latestOf(List list, Registry currentVersion) {
		return findLatest(list, currentVersion);
	}
	
	static boolean isCurrentOrOlderOf(Registry currentVersion,
			Release release) {
		return isCurrentOrOlder(currentVersion, release);
	}
	
	static boolean isUserInitiated(UpdateChecker checker) {
		return checker.userInitiated;
	}
	
	static boolean canOffer(Release release, ModuleRef settings,
			Registry currentVersion) {
		return isOfferable(release, settings, currentVersion);
	}
	
	static DialogDisplayer getParentComponent(UpdateChecker checker) {
		return checker.parentComponent;
	}
	
	static void offerFor(UpdateChecker checker, Release release,
			boolean persist) {
		checker.offer(release, persist);
	}
	
	static List recentFrom(List list, Date date,
			Registry currentVersion) {
		return filterRecent(list, date, currentVersion);
	}
}
