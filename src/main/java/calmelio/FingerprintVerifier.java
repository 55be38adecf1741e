package calmelio;

import com.sshtools.ssh.HostKeyVerification;
import com.sshtools.ssh.SshException;
import com.sshtools.ssh.components.SshPublicKey;

/*package*/class FingerprintVerifier implements HostKeyVerification {
  final CacheEntry owner;

  /*package*/FingerprintVerifier(CacheEntry owner) {
    this.owner = owner;
  }

  /**
   * The passed host is not used; the host from the owner's connection settings, plus the key's bit
   * length, fingerprint and algorithm, go to the owner's verifier, whose answer is returned.
   */
  public boolean verifyHost(String host, SshPublicKey key) throws SshException {
    FingerprintVerifier2 fp = CacheEntry.getVerifier(owner);
    ConnectionSettings cs = CacheEntry.getSettings(owner);
    return fp.verify(cs.getHost(), key.getBitLength(), key.getFingerprint(), key.getAlgorithm());
  }
}
